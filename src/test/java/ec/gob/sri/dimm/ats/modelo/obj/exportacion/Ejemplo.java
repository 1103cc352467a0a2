/*
 * Command-line sample. It parses the XML file named by the first argument and imports each
 * detalleExportaciones element into a new export voucher. After validating each one, it prints a
 * line with its invoice number, type description, date and FOB value. The line ends with either
 * the violation messages or "sin errores".
 */
package ec.gob.sri.dimm.ats.modelo.obj.exportacion;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Ejemplo {

    public static void main(String[] args) throws Exception {
        // The file path argument is required. Without it, args[0] throws
        // ArrayIndexOutOfBoundsException.
        NodeList detalles = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0]))
                .getElementsByTagName("detalleExportaciones");
        Validator validador = Validation.buildDefaultValidatorFactory().getValidator();
        for (int i = 0; i < detalles.getLength(); i++) {
            ComprobanteExportacion comprobante = new ComprobanteExportacion();
            // An empty map rather than null is given as the import data.
            comprobante.importar((Element) detalles.item(i), Collections.emptyMap());
            // Each message is prefixed with a space, so an empty string means the voucher passed
            // every constraint.
            String errores = "";
            for (ConstraintViolation<ComprobanteExportacion> error : validador.validate(comprobante)) {
                errores += " " + error.getMessage();
            }
            System.out.println(comprobante.getFactura() + " " + comprobante.getDescripcionTipoComprobante() + " "
                    + new SimpleDateFormat("dd/MM/yyyy").format(comprobante.getFechaEmision()) + " FOB "
                    + comprobante.getValorComprobanteLocal() + ":" + (errores.isEmpty() ? " sin errores" : errores));
        }
    }
}
