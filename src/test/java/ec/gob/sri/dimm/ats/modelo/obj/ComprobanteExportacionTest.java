/*
 * Tests the export voucher end to end. It imports it from a small XML document, builds its invoice
 * number, and runs the copy, edit and write-back cycle. It also covers the change events, the
 * bean-validation messages and the two import failure paths.
 */
package ec.gob.sri.dimm.ats.modelo.obj;

import static org.junit.Assert.*;

import ec.gob.sri.dimm.ats.modelo.obj.exportacion.ComprobanteExportacion;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Validation;
import javax.validation.Validator;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

// In the base's package, to read the owner.
public class ComprobanteExportacionTest {

    /**
     * Builds a root element with fixed identifiers, the given date padded with spaces, the type
     * code padded as " 01 ", and the caller's FOB fragment. The data map is passed as null, so
     * importing these elements must not use it.
     */
    private static ComprobanteExportacion importar(String fecha, String valorFob) throws Exception {
        String xml = "<d><establecimiento>001</establecimiento><puntoEmision>002</puntoEmision><secuencial>000000123"
                + "</secuencial><autorizacion>12</autorizacion><fechaEmision> " + fecha + " </fechaEmision>"
                + "<tipoComprobante> 01 </tipoComprobante>" + valorFob + "</d>";
        ComprobanteExportacion comprobante = new ComprobanteExportacion();
        comprobante.importar(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes())).getDocumentElement(), null);
        return comprobante;
    }

    private static ComprobanteExportacion importado() throws Exception {
        return importar("15/03/2024", "<valorFOBComprobante>1500.00</valorFOBComprobante>");
    }

    @Test
    public void importa() throws Exception {
        ComprobanteExportacion comprobante = importado();
        assertEquals("12", comprobante.getNumAutorizacion());
        assertEquals("15/03/2024", new SimpleDateFormat("dd/MM/yyyy").format(comprobante.getFechaEmision()));
        // The description joins the trimmed code and the catalogue text with a hyphen.
        assertEquals("01-Factura", comprobante.getDescripcionTipoComprobante());
        // The value read from valorFOBComprobante comes back through getValorComprobanteLocal.
        assertEquals("1500.00", comprobante.getValorComprobanteLocal());
    }

    @Test
    public void daLaFactura() throws Exception {
        // Establishment, emission point and sequential number joined with hyphens.
        assertEquals("001-002-000000123", importado().getFactura());
    }

    @Test
    public void editaPorUnaCopia() throws Exception {
        ComprobanteExportacion original = importado();
        original.setPropietario("anexo");
        // The copy carries the owner, the date and the type. Edits to it leave the original
        // untouched until actualizarInformacion runs.
        ComprobanteExportacion copia = original.crearCopiaEdicion();
        assertEquals("anexo", copia.propietario);
        assertEquals(original.getFechaEmision(), copia.getFechaEmision());
        assertEquals("01-Factura", copia.getDescripcionTipoComprobante());
        copia.setTipoComprobante("04");
        copia.setSecuencial("9");
        assertEquals("01", original.getTipoComprobante());
        // Writes back both a subclass field (type) and a base field (sequential number).
        original.actualizarInformacion(copia);
        assertEquals("04", original.getTipoComprobante());
        assertEquals("9", original.getSecuencial());
    }

    @Test
    public void avisaLosCambios() {
        ComprobanteExportacion comprobante = new ComprobanteExportacion();
        List<String> eventos = new ArrayList<>();
        comprobante.addPropertyChangeListener(e -> eventos.add(e.getPropertyName() + "=" + e.getNewValue()));
        // The setter upper-cases the code, so "ab" is reported as "AB". Both setters fire events,
        // and the FOB event is named valorFobComprobante.
        comprobante.setTipoComprobante("ab");
        comprobante.setValorComprobanteLocal("10.00");
        assertEquals(List.of("tipoComprobante=AB", "valorFobComprobante=10.00"), eventos);
    }

    @Test
    public void valida() {
        Validator validador = Validation.buildDefaultValidatorFactory().getValidator();
        ComprobanteExportacion comprobante = new ComprobanteExportacion();
        comprobante.setTipoComprobante("01");
        comprobante.setValorComprobanteLocal("1500.00");
        assertTrue(validador.validate(comprobante).isEmpty());
        // Both "01" and "1500.5" break the FOB rule. Only the first violation of the set is read,
        // so each case must leave exactly one rule broken.
        for (String valor : new String[] {"01", "1500.5"}) {
            comprobante.setValorComprobanteLocal(valor);
            assertTrue(validador.validate(comprobante).iterator().next().getMessage().startsWith("El valor FOB"));
        }
        // "0" must satisfy the FOB rule here, so the missing type is the only violation left.
        comprobante.setValorComprobanteLocal("0");
        comprobante.setTipoComprobante(null);
        assertTrue(validador.validate(comprobante).iterator().next().getMessage().startsWith("Debe seleccionar"));
    }

    @Test
    public void rutasDeError() {
        // An import with no valorFOBComprobante element throws NullPointerException.
        assertThrows(NullPointerException.class, () -> importar("15/03/2024", ""));
        // A year-first date fails the dd/MM/yyyy parse and arrives as IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> importar("2024-03-15", ""));
    }
}
