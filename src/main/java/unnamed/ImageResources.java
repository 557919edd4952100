/*
 * Every call loads and parses the SVG resource again with jsvg, then renders it anti-aliased into
 * a new ARGB image of the requested size.
 */
package unnamed;

import com.github.weisj.jsvg.SVGDocument;
import com.github.weisj.jsvg.attributes.ViewBox;
import com.github.weisj.jsvg.geometry.size.FloatSize;
import com.github.weisj.jsvg.parser.SVGLoader;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Objects;

/** Images drawn from the .svg resources under /icons/. */
public final class ImageResources {
	/** The image at the size the .svg gives. */
	public static Image get(String name) {
		FloatSize size = load(name).size();
		// Rounds the document's float size; for example, 15.6 by 16.4 becomes a 16 by 16 image.
		return get(name, Math.round(size.width), Math.round(size.height));
	}

	static BufferedImage get(String name, int w, int h) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// A ViewBox of w by h stretches the drawing to fill the whole image.
		load(name).render((Component) null, g, new ViewBox(w, h));
		g.dispose();
		return image;
	}

	private static SVGDocument load(String name) {
		// A missing resource, or one that fails to parse, throws NullPointerException with the
		// resource name as its message.
		URL url = Objects.requireNonNull(ImageResources.class.getResource("/icons/" + name), name);
		return Objects.requireNonNull(new SVGLoader().load(url), name);
	}
}
