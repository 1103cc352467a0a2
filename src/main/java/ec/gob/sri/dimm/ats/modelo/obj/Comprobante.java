/*
 * Holds the fields that identify a voucher (establishment, emission point, sequential number,
 * authorization number and emission date), an owner reference and the change-listener support that
 * subclasses use. Subclasses supply the XML import and the editing copy. Editing follows a fixed
 * order: make a copy with crearCopiaEdicion, change the copy, then call actualizarInformacion on
 * the original to write the values back. The setters in this class raise no change events. Only
 * subclasses raise them, through firePropertyChange.
 */
package ec.gob.sri.dimm.ats.modelo.obj;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import org.w3c.dom.Element;

public abstract class Comprobante implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Built with this object as the event source. Listeners added through
     * addPropertyChangeListener hear only what subclasses fire.
     */
    private final PropertyChangeSupport soporteCambios = new PropertyChangeSupport(this);

    /**
     * Protected with no getter, so only subclasses and code in this package can read it.
     * actualizarInformacion never copies it.
     */
    protected Object propietario;

    private String establecimiento;

    private String puntoEmision;

    private String secuencial;

    private String numAutorizacion;

    private Date fechaEmision;

    public abstract Comprobante crearCopiaEdicion();

    public abstract Object importar(Element elemento, Map<String, Element> mapaData);

    /**
     * Writes back only the five base fields. The owner and the registered listeners of this object
     * stay as they were.
     */
    public void actualizarInformacion(Comprobante copiaEdicion) {
        this.setEstablecimiento(copiaEdicion.getEstablecimiento());
        this.setPuntoEmision(copiaEdicion.getPuntoEmision());
        this.setSecuencial(copiaEdicion.getSecuencial());
        this.setNumAutorizacion(copiaEdicion.getNumAutorizacion());
        this.setFechaEmision(copiaEdicion.getFechaEmision());
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        soporteCambios.addPropertyChangeListener(listener);
    }

    /**
     * PropertyChangeSupport sends nothing when the old and new values are equal and non-null, so
     * repeated equal sets are silent.
     */
    protected void firePropertyChange(String propiedad, Object valorAnterior, Object valorNuevo) {
        soporteCambios.firePropertyChange(propiedad, valorAnterior, valorNuevo);
    }

    public void setPropietario(Object propietario) {
        this.propietario = propietario;
    }

    public String getEstablecimiento() {
        return establecimiento;
    }

    public void setEstablecimiento(String establecimiento) {
        this.establecimiento = establecimiento;
    }

    public String getPuntoEmision() {
        return puntoEmision;
    }

    public void setPuntoEmision(String puntoEmision) {
        this.puntoEmision = puntoEmision;
    }

    public String getSecuencial() {
        return secuencial;
    }

    public void setSecuencial(String secuencial) {
        this.secuencial = secuencial;
    }

    public String getNumAutorizacion() {
        return numAutorizacion;
    }

    public void setNumAutorizacion(String numAutorizacion) {
        this.numAutorizacion = numAutorizacion;
    }

    public Date getFechaEmision() {
        return fechaEmision;
    }

    public void setFechaEmision(Date fechaEmision) {
        this.fechaEmision = fechaEmision;
    }
}
