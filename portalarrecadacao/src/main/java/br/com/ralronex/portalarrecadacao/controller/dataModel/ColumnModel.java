/*
 * Serializable holder for one table column: the header text, the property whose value the column
 * shows, and a PrimeFaces checkbox component tied to it; header and property are fixed at
 * construction, while the checkbox can be replaced later through its setter.
 */
package br.com.ralronex.portalarrecadacao.controller.dataModel;

import java.io.Serializable;

import org.primefaces.component.selectbooleancheckbox.SelectBooleanCheckbox;

public class ColumnModel implements Serializable{
	private static final long serialVersionUID = 7230377602169853975L;
	private String header;
    private String property;
    private SelectBooleanCheckbox check;
     
    public ColumnModel(String header, String property, SelectBooleanCheckbox check) {
        this.header = header;
        this.property = property;
        this.check = check;
    }
 
    public String getHeader() {
        return header;
    }
     
    public String getProperty() {
        return property;
    }


		public SelectBooleanCheckbox getCheck() {
			return check;
		}


		public void setCheck(SelectBooleanCheckbox check) {
			this.check = check;
		}
}
