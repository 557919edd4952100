// Stand-in for the model library's model file reader: reads the plainest XML form of a model into a Document:
// <template>s of <location>, <branchpoint> and <transition> (with <nail>s), <lsc> templates of <instance>, <message>
// and <prechart>, and <query>s with stored <result>s of <plot>s of <series> ("x,y x,y ..." points).
package com.uppaal.model.core2;

import com.uppaal.model.core2.lsc.InstanceLine;
import com.uppaal.model.core2.lsc.LscTemplate;
import com.uppaal.model.core2.lsc.Message;
import com.uppaal.model.core2.lsc.Prechart;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class XMLReader {
    public static Document read(File file) throws Exception {
        Document doc = new Document();
        doc.setProperty("name", file.getName());
        for (org.w3c.dom.Element t : kids(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement())) {
            if (t.getTagName().equals("query")) {
                doc.getQueryList().add(query(t));
            } else {
                AbstractTemplate tpl = t.getTagName().equals("lsc") ? new LscTemplate() : new Template();
                tpl.setProperty("name", t.getAttribute("name"));
                read(t, tpl, new HashMap<>());
                doc.insert(tpl, doc.children.size());
            }
        }
        return doc;
    }

    private static void read(org.w3c.dom.Element x, Element into, Map<String, Element> ids) {
        for (org.w3c.dom.Element c : kids(x)) {
            Element e = switch (c.getTagName()) {
                case "instance" -> new InstanceLine();
                case "message" -> new Message();
                case "prechart" -> new Prechart();
                case "transition" -> new Element("edge");
                default -> new Element(c.getTagName());
            };
            for (int i = 0; i < c.getAttributes().getLength(); i++) {
                Attr a = (Attr) c.getAttributes().item(i);
                String v = a.getValue();
                switch (a.getName()) {
                    case "id" -> ids.put(v, e);
                    case "x", "y" -> e.setProperty(a.getName(), Integer.valueOf(v));
                    case "color" -> e.setProperty("color", Color.decode(v));
                    case "source", "target" -> e.setProperty(a.getName(), ids.get(v));
                    case "instances" -> { for (String id : v.split(" ")) ((Prechart) e).getInstances().add(ids.get(id)); }
                    default -> e.setProperty(a.getName(), v);
                }
            }
            into.insert(e, into.children.size());
            read(c, e, ids);
        }
    }

    private static Query query(org.w3c.dom.Element q) {
        Query query = new Query(q.getAttribute("formula"));
        for (org.w3c.dom.Element r : kids(q)) {
            QueryResult result = new QueryResult(r.getAttribute("timestamp"));
            for (org.w3c.dom.Element p : kids(r)) {
                DataSet2D set = new DataSet2D(p.getAttribute("title"), p.getAttribute("xlabel"), p.getAttribute("ylabel"));
                set.setComments(p.getAttribute("comments"));
                for (org.w3c.dom.Element s : kids(p)) {
                    Data2D d = new Data2D(s.getAttribute("title"), s.getAttribute("type"), Color.decode(s.getAttribute("color")));
                    for (String pt : s.getTextContent().trim().split("\\s+")) {
                        if (pt.isEmpty()) continue;
                        String[] xy = pt.split(",");
                        d.addPoint(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
                    }
                    set.addData2D(d);
                }
                result.getData().add(set);
            }
            query.setResult(result);
        }
        return query;
    }

    private static List<org.w3c.dom.Element> kids(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof org.w3c.dom.Element k) l.add(k);
        return l;
    }
}
