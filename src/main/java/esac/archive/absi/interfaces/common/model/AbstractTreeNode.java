package esac.archive.absi.interfaces.common.model;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a tree that holds attribute values. A node made with a parent is added to that
 * parent's children. Attributes keep the order they were set in.
 */
public abstract class AbstractTreeNode implements Serializable {

	private static final long serialVersionUID = 1L;
	private AbstractTreeNode parent;
	private final List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
	private final Map<Attribute, Object> attributes = new LinkedHashMap<Attribute, Object>();

	public AbstractTreeNode() {
	}

	public AbstractTreeNode(AbstractTreeNode parent) {
		this.parent = parent;
		parent.children.add(this);
	}

	public AbstractTreeNode getParent() {
		return parent;
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	public List<AbstractTreeNode> getChildren() {
		return children;
	}

	public Map<Attribute, Object> getAttributes() {
		return attributes;
	}

	public void setAttribute(Attribute attribute, Object value) {
		attributes.put(attribute, value);
	}

	public Object getAttribute(Attribute attribute) {
		return attributes.get(attribute);
	}
}
