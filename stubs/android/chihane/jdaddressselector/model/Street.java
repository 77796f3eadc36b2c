// Stands in for chihane.jdaddressselector.model.Street.
package chihane.jdaddressselector.model;

public class Street extends Area {
    public int county_id;
}
