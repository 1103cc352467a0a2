/*
 * Holds one local voucher attached to an export record: a type code, a display label and a FOB
 * value kept as text, on top of the establishment, emission point, sequence, authorization and
 * date fields from Comprobante. Editing works on a detached copy: crearCopiaEdicion builds it, and
 * actualizarInformacion writes its values back onto this instance. importar fills the object from
 * a DOM element, reading the first descendant element with each tag name.
 */
package ec.gob.sri.dimm.ats.modelo.obj.exportacion;

import ec.gob.sri.anexo.texto.util.StringUtil;
import ec.gob.sri.dimm.ats.modelo.obj.Comprobante;
import ec.gob.sri.dimm.ats.modelo.util.Util;
import ec.gob.sri.dimm.data.impl.UtilCatalogosATS;

import java.util.Map;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ComprobanteExportacion extends Comprobante {

    private static final long serialVersionUID = 8927883381908560518L;

    public static final String C_TIPO_COMPROBANTE = "tipoComprobante";

    public static final String C_VALOR_FOB_COMPROBANTE = "valorFobComprobante";

    @NotNull(message = "Debe seleccionar el tipo de Comprobante")
    private String tipoComprobante;

    private String descripcionTipoComprobante;

    private boolean comprobanteExportacion;

    public boolean isComprobanteExportacion() {
        return comprobanteExportacion;
    }

    public void setComprobanteExportacion(boolean comprobanteExportacion) {
        this.comprobanteExportacion = comprobanteExportacion;
    }

    /**
     * Accepts either "0" or a digit 1-9 followed by up to 11 more digits, optionally followed by a
     * dot and exactly two decimals. For example, "1500.25" and the default "0.00" pass, while
     * "01.5" fails.
     */
    @NotNull(message = "Debe ingresar el valor de Valor FOB del Comprobante Local")
    @Pattern(regexp = "^((0{1})|(([1-9]{1}))([0-9]{0,11}))(\\.[0-9]{2})?$", message = "El valor FOB del Comprobante Local  debe ser 12 enteros y 2 decimales. ")
    private String valorComprobanteLocal = "0.00";

    public ComprobanteExportacion() {
        super();
        this.comprobanteExportacion = false;
    }

    @Override
    public ComprobanteExportacion crearCopiaEdicion() {
        // The type code passes through setTipoComprobante, so the copy holds it upper-cased.
        ComprobanteExportacion copia = new ComprobanteExportacion();
        copia.setEstablecimiento(super.getEstablecimiento());
        copia.setPuntoEmision(super.getPuntoEmision());
        copia.setSecuencial(super.getSecuencial());
        copia.setNumAutorizacion(super.getNumAutorizacion());
        copia.setFechaEmision(super.getFechaEmision());
        copia.setTipoComprobante(this.tipoComprobante);
        copia.setDescripcionTipoComprobante(this.descripcionTipoComprobante);
        copia.setValorComprobanteLocal(this.valorComprobanteLocal);
        copia.setPropietario(this.propietario);
        return copia;
    }

    @Override
    public void actualizarInformacion(Comprobante copiaEdicion) {
        // The cast throws ClassCastException if another Comprobante subtype is passed in.
        ComprobanteExportacion comprobanteExportacion = (ComprobanteExportacion) copiaEdicion;
        this.setTipoComprobante(comprobanteExportacion.getTipoComprobante());
        this.setDescripcionTipoComprobante(comprobanteExportacion.getDescripcionTipoComprobante());
        this.setValorComprobanteLocal(comprobanteExportacion.getValorComprobanteLocal());
        // The base fields are applied by the superclass only after this type's own fields.
        super.actualizarInformacion(copiaEdicion);
    }

    @Override
    public Object importar(Element elemento, Map<String, Element> mapaData) {
        NodeList valorList;
        Element eValor;
        valorList = elemento.getElementsByTagName("establecimiento");
        // item(0) returns null when the tag is absent, and the following getTextContent call then
        // throws NullPointerException; the same holds for every tag read below.
        eValor = (Element) valorList.item(0);
        this.setEstablecimiento(eValor.getTextContent());

        valorList = elemento.getElementsByTagName("puntoEmision");
        eValor = (Element) valorList.item(0);
        this.setPuntoEmision(eValor.getTextContent());

        valorList = elemento.getElementsByTagName("secuencial");
        eValor = (Element) valorList.item(0);
        this.setSecuencial(eValor.getTextContent());

        valorList = elemento.getElementsByTagName("autorizacion");
        eValor = (Element) valorList.item(0);
        this.setNumAutorizacion(eValor.getTextContent());

        valorList = elemento.getElementsByTagName("fechaEmision");
        eValor = (Element) valorList.item(0);
        this.setFechaEmision(Util.importarFecha(eValor));

        valorList = elemento.getElementsByTagName("tipoComprobante");
        eValor = (Element) valorList.item(0);
        // Assigning the field directly skips the setter, so the trimmed text is neither
        // upper-cased nor announced by a property-change event. For example, " 01 " is stored as
        // "01".
        this.tipoComprobante = eValor.getTextContent().trim();
        // The label is the code, a hyphen and the catalog description, so code "01" yields "01-"
        // followed by that text.
        this.descripcionTipoComprobante = getTipoComprobante() + "-"
                + UtilCatalogosATS.crearInstancia().obtenerDescripcionComprobante(getTipoComprobante());

        valorList = elemento.getElementsByTagName("valorFOBComprobante");
        eValor = (Element) valorList.item(0);
        // Read from the tag valorFOBComprobante; C_VALOR_FOB_COMPROBANTE is only the event name
        // and is spelled differently.
        this.valorComprobanteLocal = eValor.getTextContent().trim();
        return this;
    }

    public String getTipoComprobante() {
        return tipoComprobante;
    }

    public String getDescripcionTipoComprobante() {
        return descripcionTipoComprobante;
    }

    public String getValorComprobanteLocal() {
        return valorComprobanteLocal;
    }

    public void setTipoComprobante(String tipoComprobante) {
        String oldValue = this.tipoComprobante;
        // A null or empty value is stored as given, and any other value is upper-cased, so "ab"
        // becomes "AB". The event carries the stored form.
        this.tipoComprobante = StringUtil.isNullOrEmpty(tipoComprobante) ? tipoComprobante : tipoComprobante.toUpperCase();
        this.firePropertyChange(C_TIPO_COMPROBANTE, oldValue, this.tipoComprobante);
    }

    public void setDescripcionTipoComprobante(String descripcionTipoComprobante) {
        this.descripcionTipoComprobante = descripcionTipoComprobante;
    }

    public void setValorComprobanteLocal(String valorComprobanteLocal) {
        String oldValue = this.valorComprobanteLocal;
        this.valorComprobanteLocal = valorComprobanteLocal;
        this.firePropertyChange(C_VALOR_FOB_COMPROBANTE, oldValue, this.valorComprobanteLocal);

    }

    public String getFactura() {
        // Joins the three parts with hyphens, so "001", "002" and "000000123" give
        // "001-002-000000123". Through string concatenation, a null part appears as "null".
        return getEstablecimiento() + "-" + getPuntoEmision() + "-" + getSecuencial();
    }
}
