/*
 * Unit of measure as read elsewhere: only its abbreviation.
 */
package cylaza_base.model.bean;

public interface UnidadeMedida {

	String getAbreviacaoUnidadeMedida();
}
