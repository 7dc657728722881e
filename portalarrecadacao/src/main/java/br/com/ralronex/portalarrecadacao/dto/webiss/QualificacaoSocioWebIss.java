/*
 * Enumerates partner qualifications, each pairing a sequential codigo from 1 to 29, a codigoRFB
 * value and a Portuguese label. Lombok generates the getters and the three-argument constructor.
 * findByCodigoRFB scans the constants in declaration order to map an incoming codigoRFB back to
 * its constant.
 */
package br.com.ralronex.portalarrecadacao.dto.webiss;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.beans.ConstructorProperties;

@Getter
@AllArgsConstructor(onConstructor = @__(@ConstructorProperties({"codigo", "codigoRFB", "descricao"})))
public enum QualificacaoSocioWebIss {

    ADMINISTRADOR(1, 5, "Administrador"),
    CONSELHEIRO_ADMINISTRACAO(2, 8, "Conselheiro de Administração"),
    DIRETOR(3, 10, "Diretor"),
    PRESIDENTE(4, 16, "Presidente"),
    SOCIEDADE_CONSORCIADA(5, 20, "Sociedade Consorciada"),
    SOCIEDADE_FILIADA(6, 21, "Sociedade Filiada"),
    SOCIO(7, 22, "Sócio"),
    SOCIO_COMANDITADO(8, 24, "Sócio Comanditado"),
    SOCIO_COMANDITARIO(9, 25, "Sócio Comanditário"),
    SOCIO_ACIONISTA_INCAPAZ(10, 29, "Sócio ou Acionista Incapaz ou Relativamente Incapaz(exceto menor)"),
    SOCIO_MENOR(11, 30, "Sócio ou Acionista Menor (assistido / representado)"),
    SOCIO_OSTENSIVO(12, 31, "Sócio Ostensivo"),
    SOCIO_PJ_EXTERIOR(13, 37, "Sócio Pessoa Jurídica Domiciliado no Exterior"),
    SOCIO_PF_EXTERIOR(14, 38, "Sócio Pessoa Física Residente ou Domiciliado no Exterior"),
    SOCIO_ADMINISTRADOR(15, 49, "Sócio-Administrador (Representante Legal)"),
    SOCIO_COM_CAPITAL(16, 52, "Sócio com capital"),
    SOCIO_SEM_CAPITAL(17, 53, "Sócio sem capital"),
    FUNDADOR(18, 54, "Fundador"),
    SOCIO_RESIDENTE_EXTERIOR(19, 27, "Sócio Residente no Exterior"),
    SOCIO_COMANDITARIO_PF_EXTERIOR(20, 56, "Sócio Comanditário Pessoa Física Residente no Exterior"),
    SOCIO_COMANDITARIO_PJ_EXTERIOR(21, 57, "Sócio Comanditário Pessoa Jurídica Domiciliado no Exterior"),
    SOCIO_COMANDITARIO_INCAPAZ(22, 58, "Sócio Comanditário Incapaz"),
    PRODUTOR_RURAL(23, 59, "Produtor Rural"),
    COTAS_TESOURARIA(24, 63, "Cotas em Tesouraria"),
    TITULAR_PF_RESIDENTE_BRASIL(25, 78, "Titular Pessoa Física Residente ou Domiciliado no Brasil"),
    TITULAR_PF_RESIDENTE_EXTERIOR(26, 79, "Titular Pessoa Física Residente ou Domiciliado no Exterior"),
    TITULAR_PF_INCAPAZ(27, 65, "Titular Pessoa Física Incapaz ou Relativamente Incapaz (exceto menor)"),
    TITULAR_PF_MENOR(28, 66, "Titular Pessoa Física Menor (assistido / representado)"),
    CONTADOR(29, 0, "Contador")

    ;


    private Integer codigo;
    private Integer codigoRFB;
    private String descricao;


    // Returns the first constant whose codigoRFB equals the argument, or null when none does. For
    // example, 49 yields SOCIO_ADMINISTRADOR and 99 yields null. The codigoRFB values are unique
    // but not ascending; 27 follows 54 in declaration order.
    public static QualificacaoSocioWebIss findByCodigoRFB(Integer codigo) {
        for (QualificacaoSocioWebIss q : values()) {
            // Calling equals on the constant's non-null Integer means a null argument matches
            // nothing and returns null instead of throwing.
            if (q.codigoRFB.equals(codigo)) {
                return q;
            }
        }

        return null;
    }
}
