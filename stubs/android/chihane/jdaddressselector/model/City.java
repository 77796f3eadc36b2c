// Stands in for chihane.jdaddressselector.model.City.
package chihane.jdaddressselector.model;

public class City extends Area {
    public int province_id;
}
