/*
 * Treats a null string and a zero-length string alike as empty.
 */
package ec.gob.sri.anexo.texto.util;

public class StringUtil {

    public static boolean isNullOrEmpty(String valor) {
        return valor == null || valor.isEmpty();
    }
}
