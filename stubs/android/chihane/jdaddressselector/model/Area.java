// Stands in for chihane.jdaddressselector's models: id and name common to every level; the list shows the name.
package chihane.jdaddressselector.model;

public class Area {
    public int id;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
