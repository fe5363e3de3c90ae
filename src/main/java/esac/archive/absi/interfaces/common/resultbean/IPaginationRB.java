package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;

/**
 * A one-based page of results: its size, its number and the total count of items.
 */
public interface IPaginationRB extends Serializable {

	Integer getPageSize();

	void setPageSize(Integer pageSize);

	Integer getPage();

	void setPage(Integer page);

	Integer getCountItems();

	void setCountItems(Integer countItems);

	Integer firstElement();

	Integer lastElement();
}
