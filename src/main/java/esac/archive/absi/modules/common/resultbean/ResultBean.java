/*
 * Collects result items in the order they are added and keeps an internal cursor for reading them
 * in sequence. It also holds an optional pagination descriptor and passes itself to a visitor
 * through accept. Because hasNextItem rewinds the cursor when it runs past the end, a full pass
 * through nextItem leaves the bean ready to be read again from the start.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Simple ResultBean
 */
public class ResultBean implements IResultBean {

	private static final long serialVersionUID = 4443756595951559253L;

	private List<IResultBeanItem> items;
	private int index;
	private IPaginationRB paginationRB;

	public ResultBean() {
		items = new ArrayList<IResultBeanItem>();
		index = 0;
	}

	public void addItem(IResultBeanItem item) {
		items.add(item);
	}

	public boolean hasNextItem() {
		// When the cursor reaches the end, it is reset to zero, so the next call after a false
		// result starts again at the first item.
		if (index < size()) {
			return true;
		} else {
			index = 0;
			return false;
		}
	}

	public IResultBeanItem nextItem() throws NoSuchElementException {
		if (this.hasNextItem())
			return items.get(index++);
		else
			throw new NoSuchElementException();
	}

	public int size() {
		return items.size();
	}

	public IPaginationRB getPaginationRB() {
		return paginationRB;
	}

	public void setPaginationRB(IPaginationRB pagination) {
		this.paginationRB = pagination;
	}

	/**
	 * Returns the live list, so changes made by callers show up in size and in iteration.
	 */
	public List<IResultBeanItem> getResultBeanItems() {
		return items;
	}

	public void accept(IResultBeanVisitor visitor) {
		visitor.visit(this);
	}
}
