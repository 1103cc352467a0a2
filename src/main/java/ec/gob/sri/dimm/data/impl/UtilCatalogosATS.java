/*
 * Loads a code-to-description table of voucher types once, when the class is first initialized,
 * from a UTF-8 properties resource beside the class. It then answers description lookups by code.
 * Every instance reads the same static table.
 */
package ec.gob.sri.dimm.data.impl;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class UtilCatalogosATS {

    private static final Properties TIPOS_COMPROBANTE = new Properties();

    static {
        // The file is read through a UTF-8 reader because Properties.load on a raw stream assumes
        // ISO-8859-1. If the resource is absent, the null stream makes the reader throw, and class
        // initialization fails.
        try (Reader lector = new InputStreamReader(
                UtilCatalogosATS.class.getResourceAsStream("tiposComprobante.properties"), StandardCharsets.UTF_8)) {
            TIPOS_COMPROBANTE.load(lector);
        } catch (IOException e) {
            // A read error becomes unchecked, so it surfaces as a failed class initialization.
            throw new UncheckedIOException(e);
        }
    }

    public static UtilCatalogosATS crearInstancia() {
        return new UtilCatalogosATS();
    }

    public String obtenerDescripcionComprobante(String codigo) {
        // Returns null for a code that is not in the table.
        return TIPOS_COMPROBANTE.getProperty(codigo);
    }
}
