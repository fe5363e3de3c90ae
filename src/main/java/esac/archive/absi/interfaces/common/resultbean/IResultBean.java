package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Holds result items with a cursor over them, and the page they belong to.
 */
public interface IResultBean extends Serializable {

	void addItem(IResultBeanItem item);

	boolean hasNextItem();

	IResultBeanItem nextItem() throws NoSuchElementException;

	int size();

	IPaginationRB getPaginationRB();

	void setPaginationRB(IPaginationRB pagination);

	List<IResultBeanItem> getResultBeanItems();

	void accept(IResultBeanVisitor visitor);
}
