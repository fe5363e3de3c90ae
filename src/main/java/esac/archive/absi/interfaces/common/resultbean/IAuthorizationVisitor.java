package esac.archive.absi.interfaces.common.resultbean;

/**
 * Supplied by the library's caller, who decides whether an item may be seen.
 */
public interface IAuthorizationVisitor {

	boolean isAuthorized(IResultBeanItem item);
}
