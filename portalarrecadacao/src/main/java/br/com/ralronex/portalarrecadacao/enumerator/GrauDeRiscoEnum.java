package br.com.ralronex.portalarrecadacao.enumerator;

import java.util.Objects;

/**
 * Models risk levels by a letter code, a description and an index: C is high risk with index 1, B
 * is low risk with 2, and A is economic freedom with 3. The helpers resolve a letter or an index
 * to a level or its text.
 */
public enum GrauDeRiscoEnum {
    RISCO_ALTO("C","Risco Alto",1),
    RISCO_BAIXO("B", "Risco Baixo", 2),
    RISCO_LIBERDADE_ECONOMICA("A","Liberdade Econômica", 3);

    final String sigla;
    final String descricao;
    final Integer indice;


    GrauDeRiscoEnum(String sigla, String descricao, Integer indice) {
        this.sigla = sigla;
        this.descricao = descricao;
        this.indice = indice;
    }

    public String getSigla() {
        return sigla;
    }

    public String getDescricao() {
        return descricao;
    }

    public Integer getIndice() {
        return indice;
    }

    /**
     * These three checks call equals on the constant's letter, so a null argument gives false, and
     * the match is case-sensitive: "b" is not low risk.
     */
    public static boolean isGrauRiscoBaixo(String grauRisco) {
        return GrauDeRiscoEnum.RISCO_BAIXO.getSigla().equals(grauRisco);
    }

    public static boolean isGrauRiscoAlto(String grauRisco) {
        return GrauDeRiscoEnum.RISCO_ALTO.getSigla().equals(grauRisco);
    }

    public static boolean isGrauRiscoLiberdadeEconomica(String grauRisco) {
        return GrauDeRiscoEnum.RISCO_LIBERDADE_ECONOMICA.getSigla().equals(grauRisco);
    }


    /**
     * Case-sensitive, unlike fromString; an unknown or null letter gives an empty string, not
     * null.
     */
    public static String getTextoFromSigla(String sigla){
        for (GrauDeRiscoEnum grauDeRiscoEnum : GrauDeRiscoEnum.values()) {
            if(grauDeRiscoEnum.getSigla().equals(sigla)){
                return grauDeRiscoEnum.getDescricao();
            }
        }
        return "";
    }

    /**
     * Ignores case, so "b" and "B" both give RISCO_BAIXO; null or an unknown letter gives null.
     */
    public static GrauDeRiscoEnum fromString(String sigla) {
        if(Objects.nonNull(sigla)) {
            for (GrauDeRiscoEnum grauRisco : GrauDeRiscoEnum.values()) {
                if (sigla.equalsIgnoreCase(grauRisco.sigla)) {
                    return grauRisco;
                }
            }
        }
        return null;
    }
    /**
     * 2 gives RISCO_BAIXO; null or an index outside 1 to 3 gives null.
     */
    public static GrauDeRiscoEnum fromIndice(Integer indice) {
        if (Objects.nonNull(indice)) {
            for (GrauDeRiscoEnum grauRisco : GrauDeRiscoEnum.values()) {
                if (indice.compareTo(grauRisco.indice) == 0) {
                    return grauRisco;
                }
            }
        }
        return null;
    }
}
