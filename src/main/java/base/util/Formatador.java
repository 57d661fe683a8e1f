/*
 * Four-place half-up rounding of decimals, as a BigDecimal or as Brazilian-style text.
 */
package base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Formatador {

	public static BigDecimal scale(BigDecimal valor) {
		return valor.setScale(4, RoundingMode.HALF_UP);
	}

	/**
	 * Brazilian format with 4 places. Example: 1234.5 becomes "1.234,5000".
	 */
	public static String formatar4Casas(BigDecimal valor) {
		DecimalFormat format = new DecimalFormat("#,##0.0000", new DecimalFormatSymbols(new Locale("pt", "BR")));
		// DecimalFormat rounds half-even unless told otherwise; half up matches scale, so 0.00005
		// shows as 0,0001 rather than 0,0000.
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(valor);
	}
}
