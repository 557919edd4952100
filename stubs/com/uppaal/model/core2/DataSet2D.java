// Stand-in for the model library's DataSet2D: one plot, a title, axis labels, comments and its series.
package com.uppaal.model.core2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSet2D implements Iterable<Data2D> {
    private final String title, xLabel, yLabel;
    private String comments = "";
    private final List<Data2D> data = new ArrayList<>();

    public DataSet2D(String title, String xLabel, String yLabel) {
        this.title = title;
        this.xLabel = xLabel;
        this.yLabel = yLabel;
    }

    public String getTitle() { return title; }

    public String getXLabel() { return xLabel; }

    public String getYLabel() { return yLabel; }

    public String getComments() { return comments; }

    public void setComments(String comments) { this.comments = comments; }

    public boolean isEmpty() { return data.isEmpty(); }

    public void addData2D(Data2D d) { data.add(d); }

    public void removeData2D(Data2D d) { data.remove(d); }

    public Iterator<Data2D> iterator() { return data.iterator(); }
}
