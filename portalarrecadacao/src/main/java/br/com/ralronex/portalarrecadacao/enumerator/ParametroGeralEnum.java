/*
 * Enumerates general parameter keys, each tagged with a two-character module code passed to the
 * constructor. fromModulo groups keys by that code, and toString joins code and name for display.
 * Many constants share the same code, so one module yields several keys.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import java.util.ArrayList;
import java.util.List;

public enum ParametroGeralEnum {

    UTILIZACLASSIFCATEGMOBILIARIO("05"),
    BASEHOMOLOGACAO("40"),
    SMTPPROTOCOL("40"),
    SERVIDORSMTP("40"),
    PORTASMTP("40"),
    REQUERAUTENTICACAO("40"),
    SSLSMTP("40"),
    USUARIOSMTP("40"),
    SENHASMTP("40"),
    AUTENTICACAOPOP3("40"),
    SSLPOP3("40"),
    PORTAPOP3("40"),
    REMETENTEEMAIL("40"),
    EMAILGERENTEMOB("40"),
    INTEGRADOISS("40"),
    CLIENTOAUTH("40"),
    REDIRECTTELALOGIN("40"),
    LINKLOGINOAUTH("40"),
    CLIENTSECRETOAUTH("40"),
    LINKACESSOTOKENOAUTH("40"),
    LINKADADOSUSUARIOOAUTH("40"),
    REDIRECTTELAACOMPANHAMENTO("40"),
    CONSULTAREDESIM("40"),
    VALIDACRIACAOUSUARIO("40"),
    WEBINTEGRASENHA_ISS_E("05"),
    WEBINTEGRAUSUARIO_ISS_E("05"),
    USUARIOALVARAUNICO("40"),
    SENHAALVARAUNICO("40"),
    SMTP("40");

    private String modulo;

    private ParametroGeralEnum(String modulo) {
        this.modulo = modulo;
    }

    /**
     * Puts the module code before the constant name, so SMTP prints as "40 - SMTP".
     */
    public String toString() {
        return modulo + " - " + this.name();
    }

    /**
     * Builds a new list of every constant whose module code matches ignoring case, in declaration
     * order; "05" yields the three constants tagged "05", while null or an unknown code gives an
     * empty list, never null.
     */
    public static List<ParametroGeralEnum> fromModulo(String modulo) {
        List<ParametroGeralEnum> lista = new ArrayList<ParametroGeralEnum>();
        if (modulo != null) {
            for (ParametroGeralEnum pg : ParametroGeralEnum.values()) {
                if (modulo.equalsIgnoreCase(pg.getModulo())) {
                    lista.add(pg);
                }
            }
        }
        return lista;
    }

    /**
     * Returns the matching constant, which is the argument itself when it is non-null; a null
     * argument gives null.
     */
    public static ParametroGeralEnum fromParametro(ParametroGeralEnum parametro) {
        if (parametro != null) {
            for (ParametroGeralEnum p : ParametroGeralEnum.values()) {
                if (parametro.equals(p)) {
                    return p;
                }
            }
        }
        return null;
    }

    public String getModulo() {
        return modulo;
    }
}
