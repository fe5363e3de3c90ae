/*
 * Concrete tree node for result items, created either as a root or under a parent item. Its
 * authorization check is handed to the given visitor, which receives this item.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.model.AbstractTreeNode;
import esac.archive.absi.interfaces.common.resultbean.IAuthorizationVisitor;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

public class ResultBeanItem extends AbstractTreeNode implements IResultBeanItem {

	private static final long serialVersionUID = -905192374067652744L;

	public ResultBeanItem(ResultBeanItem parent) {
		super(parent);
	}


	public ResultBeanItem() {
		super();
	}

	@Override
	public AbstractTreeNode getParent() {
		return super.getParent() ;
	}
	

	/**
	 * The result is whatever the visitor decides for this item; this method makes no decision of
	 * its own.
	 */
	public boolean isAuthorized(IAuthorizationVisitor visitor) {
		return visitor.isAuthorized( this);
	}
}
