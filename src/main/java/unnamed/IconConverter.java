package unnamed;

import com.uppaal.gui.Main;

import javax.swing.ImageIcon;

import org.swixml.Converter;
import org.swixml.SwingEngine;
import org.swixml.dom.Attribute;

/** Turns an icon attribute (an .svg resource name) into an icon of the scaled size. */
public final class IconConverter implements Converter<ImageIcon> {
	@Override
	public ImageIcon convert(Class<?> type, Attribute attr, SwingEngine<?> engine) {
		int size = Math.round(16.0F * Main.mainOptions.fontScale);
		return IconResources.get(attr.getValue(), size, size);
	}

	@Override
	public Class<?> convertsTo() {
		return ImageIcon.class;
	}
}
