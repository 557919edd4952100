// Stand-in for the model library's Data2D: one series of points with a title, a colour and a style code string.
package com.uppaal.model.core2;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Data2D implements Iterable<Point2D.Double> {
    private String title, type;
    private Color color;
    private final List<Point2D.Double> points = new ArrayList<>();

    public Data2D(String title, String type, Color color) {
        this.title = title;
        this.type = type;
        this.color = color;
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public Color getColor() { return color; }

    public void setColor(Color color) { this.color = color; }

    public void addPoint(double x, double y) { points.add(new Point2D.Double(x, y)); }

    public Iterator<Point2D.Double> iterator() { return points.iterator(); }
}
