// Stand-in for the Baidu location SDK Poi: id, name and rank of a point of interest near a fix (the stand-in's fixes list none).
package com.baidu.location;

public class Poi {

    private String id;
    private String name;
    private double rank;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }
}
