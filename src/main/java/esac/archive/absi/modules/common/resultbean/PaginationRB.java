/*
 * Holds a page request (page size, page number counted from 1, and an optional total item count)
 * and turns it into inclusive zero-based item indices through firstElement and lastElement. Both
 * constructors set the fields through the setters, and equals compares all three values.
 */
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;

public class PaginationRB implements IPaginationRB {

	private static final long serialVersionUID = -4461063028978194815L;
	private Integer pageSize;
	private Integer page;
	private Integer countItems;
	
	public PaginationRB(Integer pageSize, Integer page) {
		this.setPage(page);
		this.setPageSize(pageSize);
	}
	
	public PaginationRB(Integer pageSize, Integer page,
			Integer countItems) {
		this.setPage(page);
		this.setPageSize(pageSize);
		this.setCountItems(countItems);
	}
	
	public Integer getPageSize() {
		return pageSize;
	}
	
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	
	public Integer getPage() {
		return page;
	}
	
	public void setPage(Integer page) {
		this.page = page;
	}
	
	/**
	 * @return the countItems
	 */
	public Integer getCountItems() {
		return countItems;
	}

	/**
	 * @param countItems the countItems to set
	 */
	public void setCountItems(Integer countItems) {
		this.countItems = countItems;
	}

	/**
	 * Gives the zero-based index of the first item on the page. For example, page 3 with size 10
	 * gives (3-1)*10 = 20. Page and pageSize must both be non-null, because unboxing a null throws
	 * NullPointerException.
	 */
	public Integer firstElement() {
		return new Integer((this.getPage().intValue() - 1) *
				this.getPageSize().intValue());

	}

	/**
	 * Gives the inclusive index of the last item on the page. For example, page 3 with size 10
	 * gives 3*10-1 = 29. The result is not limited by countItems.
	 */
	public Integer lastElement() {
		return new Integer((this.getPage().intValue() ) *
				this.getPageSize().intValue()-1);
	}

	public boolean equals(Object pagination) {
		if (pagination instanceof PaginationRB) {
			PaginationRB pageRB = (PaginationRB)pagination;
			// A field matches when both values are null or both are equal. Because countItems is
			// compared too, a bean with a count differs from one without.
			if (pageRB.getPage() == null && this.getPage() == null ||
					pageRB != null && pageRB.getPage() != null && pageRB.getPage().equals(this.getPage()))
				if (pageRB.getPageSize() == null && this.getPageSize() == null ||
				pageRB != null && pageRB.getPageSize() != null && pageRB.getPageSize().equals(
						this.getPageSize()))
					if (pageRB.getCountItems() == null && this.getCountItems() == null ||
						pageRB != null && pageRB.getCountItems() != null && pageRB.getCountItems().equals(
								this.getCountItems()))
					return true;
		}
		return false;
	}	
	
	
	public String toString() {
		// Returns an empty string when page or size is missing. A missing countItems is printed as
		// "null".
		if (this.getPage() == null || this.getPageSize() == null)
			return "";
		StringBuffer pagination = new StringBuffer();
		pagination.append("Page Size: ");
		pagination.append(this.getPageSize());
		pagination.append("\nPage: ");
		pagination.append(this.getPage());
		pagination.append("\nTotal Elements: ");
		pagination.append(this.getCountItems());
		return pagination.toString();
	}
}
