// Stands in for chihane.jdaddressselector.model.Province.
package chihane.jdaddressselector.model;

public class Province extends Area {
}
