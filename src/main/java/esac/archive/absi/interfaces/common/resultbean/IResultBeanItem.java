package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;

/**
 * One item of a result bean.
 */
public interface IResultBeanItem extends Serializable {

	boolean isAuthorized(IAuthorizationVisitor visitor);
}
