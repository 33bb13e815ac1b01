/*
 * Generic parent item that supplies its list of children and whether it starts expanded.
 */
package pritario.naturaltherapy;

import java.util.List;

public interface Parent<C> {

    public List<C> getChildList();

    public boolean isInitiallyExpanded();

}
