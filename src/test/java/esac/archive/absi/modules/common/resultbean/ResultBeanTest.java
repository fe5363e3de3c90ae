/*
 * Unit tests for pagination, the item cursor, parent and child links, authorization and scalars.
 * Each builds small objects directly and checks the values they report.
 */
package esac.archive.absi.modules.common.resultbean;

import static org.junit.Assert.*;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IAuthorizationVisitor;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.util.NoSuchElementException;

import org.junit.Test;

public class ResultBeanTest {

	@Test
	public void paginationGivesPageBoundsEqualityAndText() {
		// Pages are one-based: first = (3 - 1) * 10 = 20 and last = 20 + 10 - 1 = 29.
		PaginationRB page = new PaginationRB(10, 3);
		assertEquals(Integer.valueOf(20), page.firstElement());
		assertEquals(Integer.valueOf(29), page.lastElement());
		// The two-argument constructor leaves the count null, so it equals the three-argument form
		// with null. It differs from one with count 100 or with a null page.
		assertEquals(new PaginationRB(10, 3, null), page);
		assertNotEquals(new PaginationRB(10, 3, 100), page);
		assertNotEquals(new PaginationRB(10, null), page);
		assertEquals("Page Size: 10\nPage: 3\nTotal Elements: null", page.toString());
		// With a null page size, toString is expected to give an empty string instead of the three
		// lines.
		assertEquals("", new PaginationRB(null, 3).toString());
	}

	@Test
	public void cursorLoopsOverItemsAndStartsAgain() {
		ResultBean bean = new ResultBean();
		ResultBeanItem first = new ResultBeanItem();
		ResultBeanItem second = new ResultBeanItem();
		bean.addItem(first);
		bean.addItem(second);
		bean.setPaginationRB(new PaginationRB(2, 1, 2));
		assertEquals(2, bean.size());
		assertSame(first, bean.nextItem());
		assertSame(second, bean.nextItem());
		assertFalse(bean.hasNextItem());
		// After the last item, hasNextItem is false, but nextItem wraps back to the first item
		// rather than throwing.
		assertSame(first, bean.nextItem());
		// Removing through the returned list changes size(), so the test expects that list to be
		// the bean's own storage.
		bean.getResultBeanItems().remove(second);
		assertEquals(1, bean.size());
		// With page size 2 on page 1, the bounds are 0 and 0 + 2 - 1 = 1.
		assertEquals(Integer.valueOf(1), bean.getPaginationRB().lastElement());
	}

	@Test(expected = NoSuchElementException.class)
	public void nextItemPastTheEndThrows() {
		// On an empty bean there is nothing to wrap to, so nextItem throws.
		new ResultBean().nextItem();
	}

	@Test
	public void childItemJoinsItsParentAndKeepsAttributes() {
		Attribute ra = new Attribute("ra", "deg", LiteralType.DOUBLE);
		ResultBeanItem parent = new ResultBeanItem();
		// Passing the parent to the constructor sets both links: the child's parent and the
		// parent's children list.
		ResultBeanItem child = new ResultBeanItem(parent);
		child.setAttribute(ra, 10.5);
		assertSame(parent, child.getParent());
		assertTrue(parent.hasChildren());
		assertSame(child, parent.getChildren().get(0));
		assertEquals(10.5, child.getAttribute(ra));
	}

	@Test
	public void authorizationIsTheVisitorsDecision() {
		final ResultBeanItem allowed = new ResultBeanItem();
		IAuthorizationVisitor visitor = new IAuthorizationVisitor() {
			public boolean isAuthorized(IResultBeanItem item) {
				return item == allowed;
			}
		};
		assertTrue(allowed.isAuthorized(visitor));
		// The item defers entirely to the visitor, which here compares by identity, so a fresh
		// item is refused.
		assertFalse(new ResultBeanItem().isAuthorized(visitor));
	}

	@Test
	public void scalarHoldsValueAndType() {
		ScalarTO scalar = new ScalarTO(42L, new Attribute("count", "", LiteralType.LONG));
		assertEquals(42L, scalar.getValue());
		assertEquals(LiteralType.LONG, scalar.getType());
		// A null attribute is accepted, and the type then reads as null.
		ScalarTO bare = new ScalarTO("x", null);
		assertEquals("x", bare.getValue());
		assertNull(bare.getType());
	}
}
