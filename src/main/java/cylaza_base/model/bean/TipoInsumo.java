/*
 * Kinds of supply item; PREPARACAO is the only constant.
 */
package cylaza_base.model.bean;

public enum TipoInsumo {
	PREPARACAO
}
