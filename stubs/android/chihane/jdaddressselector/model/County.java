// Stands in for chihane.jdaddressselector.model.County.
package chihane.jdaddressselector.model;

public class County extends Area {
    public int city_id;
}
