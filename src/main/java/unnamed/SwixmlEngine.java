package unnamed;

import java.awt.Container;
import java.lang.reflect.Field;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import org.swixml.ConverterLibrary;
import org.swixml.Parser;
import org.swixml.SwingEngine;
import org.w3c.dom.Document;

/**
 * Subclass of SwingEngine that registers the custom components and, after insertion, checks that
 * the fields named in the container's @Widgets annotation have been bound to components.
 */
public final class SwixmlEngine extends SwingEngine {
	private boolean insertPending = true;

	public SwixmlEngine() {
		// Both constructors register the same tags, so either way of creating the engine can parse
		// the custom elements.
		registerTags();
	}

	public SwixmlEngine(Object form) {
		super((Container) form);
		registerTags();
	}

	private void registerTags() {
		Parser.LOCALIZED_ATTRIBUTES.add("caption");
		getTaglib().registerTag("modepanel", ModePanel.class);
		getTaglib().registerTag("domtextfield", DomTextField.class);
		getTaglib().registerTag("domcombobox", DomComboBox.class);
		getTaglib().registerTag("strut", Strut.class);
		getTaglib().registerTag("tab", TabPane.class);
		getTaglib().registerTag("variableTree", VariableTree.class);
		getTaglib().registerTag("ganttPane", GanttPane.class);
		getTaglib().registerTag("queryeditor", QueryEditor.class);
		getTaglib().registerTag("trajectoryPane", TrajectoryPane.class);
		getTaglib().registerTag("hidingSplitPane", HidingSplitPane.class);
		getTaglib().registerTag("dropdownbutton", DropDownButton.class);
		getTaglib().registerTag("stackbar", StackBar.class);
		getTaglib().registerTag("concretetransitionchooser", ConcreteTransitionChooser.class);
		getTaglib().registerTag("finddialog", FindDialog.class);

		// One converter instance serves both Icon- and ImageIcon-typed attributes.
		ConverterLibrary conlib = ConverterLibrary.getInstance();
		IconConverter iconConverter = new IconConverter();
		conlib.register(Icon.class, iconConverter);
		conlib.register(ImageIcon.class, iconConverter);
	}

	/**
	 * Walks up the superclass chain so fields declared in a parent class are found too; returns
	 * null if no class below Object declares the name.
	 */
	private static Field findField(Class<?> clsObj, String fieldName) {
		Field fld = null;

		while (clsObj != Object.class) {
			try {
				fld = clsObj.getDeclaredField(fieldName);
				break;
			} catch (NoSuchFieldException e1) {
				clsObj = clsObj.getSuperclass();
			}
		}
		return fld;
	}

	/**
	 * Expecting the inserted object to take responsibility for storing ("caching")
	 * the components it needs for the behaviour it implements.  This inserter will
	 * look for a @Widgets annotation, and then verify that all the components that
	 * it says should be present are indeed there, reporting to console if not.
	 */
	@Override
	public final void insert(Document doc, Container rootContainer) throws Exception {
		// The check must follow super.insert, since the fields are bound to components during it.
		super.insert(doc, rootContainer);

		//Make sure all the annotated-as-mandatory elements actually are present
		if (insertPending) {
			Class<?> spec;
			// Containers from JDialog's package (plain Swing classes) carry no @Widgets, so they
			// are not checked.
			if (!(spec = rootContainer.getClass()).getPackage().equals(JDialog.class.getPackage())) {
				String canoName;
				Widgets wSpec;

				canoName = spec.getName();
				if ((wSpec = spec.getAnnotation(Widgets.class)) != null) {
					//Attempt to verify that the compulsory fields have been bound to components
					for (String mandatory : wSpec.fieldNames()) {
						Field fld;

						if ((fld = findField(spec, mandatory)) != null) {
							// Widget fields may be private, so access is opened before reading.
							fld.setAccessible(true);
							try {
								// Problems are only printed to stderr; insert never throws on a
								// missing or unbound widget.
								if (fld.get(rootContainer) == null)
									System.err.println("SwiXML field is null: " + canoName + "." + mandatory);
							} catch (IllegalAccessException x) {
								x.printStackTrace();
							}
						} else
							System.err.println("SwiXML field is absent: " + canoName + "." + mandatory);
					}
				} else
					System.err.println("Class " + canoName + " lacks @Widgets annotation.");
			}
		}
	}

	public final void insertSafely(String startTag, Container rootContainer) {
		try {
			// Any exception is logged with the start tag and swallowed, so the caller continues
			// with a partly filled container.
			insert(startTag, rootContainer);
		} catch (Exception ex) {
			System.err.println("Exception loading SWIXML: " + startTag);
			ex.printStackTrace();
		}
	}

	public final Container renderSafely(String startTag) {
		Container container = null;

		try {
			// On failure this stays null, so callers must handle a null result.
			container = render(startTag);
		} catch (Exception ex) {
			System.err.println("Exception loading SWIXML: " + startTag);
			ex.printStackTrace();
		}
		return container;
	}
}
