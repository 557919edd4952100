package unnamed;

import javax.swing.ImageIcon;

/** Icons drawn from the .svg resources under /icons/. */
public final class IconResources {
	public static ImageIcon get(String name, int w, int h) {
		return new ImageIcon(ImageResources.get(name, w, h));
	}
}
