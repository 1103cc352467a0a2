/*
 * Reads an element's text as a day/month/year date. A parse failure becomes an
 * IllegalArgumentException that quotes the rejected text.
 */
package ec.gob.sri.dimm.ats.modelo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Element;

public class Util {

    public static Date importarFecha(Element elemento) {
        // Trimming lets padded text such as " 15/03/2024 " parse.
        String texto = elemento.getTextContent().trim();
        try {
            // A new formatter on each call, because a SimpleDateFormat is not thread-safe to
            // share.
            return new SimpleDateFormat("dd/MM/yyyy").parse(texto);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Fecha no valida: " + texto, e);
        }
    }
}
