package unnamed;

import com.uppaal.model.core2.AbstractTemplate;

import javax.swing.tree.DefaultMutableTreeNode;

/** The document tree's node of a template; its text is the template's name. */
public final class TemplateNode extends DefaultMutableTreeNode {
	public final AbstractTemplate template;

	TemplateNode(AbstractTemplate template) {
		super(template, false);
		this.template = template;
	}

	@Override
	public String toString() {
		return String.valueOf(template.getPropertyValue("name"));
	}
}
