/*
 * Product contract: an id and the two factors used for gross quantity and weight.
 */
package cylaza_base.model.bean;

import java.math.BigDecimal;

public interface Produto {

	Long getId();

	BigDecimal getFatorCorrecao();

	BigDecimal getFatorConversaoQuilo();
}
