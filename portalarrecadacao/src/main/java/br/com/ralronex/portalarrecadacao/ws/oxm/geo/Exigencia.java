/*
 * Represents a requirement identified only by an integer code. Its description is looked up from
 * ExigenciaGeoEnum on each call, and the boolean checks test the code against 9, 10 and 11, the
 * three technical-responsible kinds. Equality and hash code depend on the code alone, so instances
 * with the same code collapse into one in sets and map keys. The code must be set before calling
 * getDescricao or the single-kind checks, because they call equals on it directly.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import br.com.ralronex.portalarrecadacao.enumerator.ExigenciaGeoEnum;

import java.io.Serializable;

public class Exigencia implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final Integer SO_ESCR_NAO_NECESSITA_APRESENTAR_RIV = 1;

    public static final Integer RESP_TECNICO_MEIO_AMBIENTE = 9;
    public static final Integer RESP_TECNICO_VIGILANCIA_SANITARIA = 10;
    public static final Integer RESP_TECNICO_VIGILANCIA_AMBIENTAL = 11;

    private Integer codigo;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    /**
     * Walks CODIGO_1 to CODIGO_17 in order and returns the description of the first entry whose
     * code equals this one; for example, a code equal to CODIGO_3's code yields CODIGO_3's
     * description. Returns null when none of the seventeen match, and a null code throws
     * NullPointerException at the first comparison.
     */
    public String getDescricao() {
        String descricao = null;

        if (codigo.equals(ExigenciaGeoEnum.CODIGO_1.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_1.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_2.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_2.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_3.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_3.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_4.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_4.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_5.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_5.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_6.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_6.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_7.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_7.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_8.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_8.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_9.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_9.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_10.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_10.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_11.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_11.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_12.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_12.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_13.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_13.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_14.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_14.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_15.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_15.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_16.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_16.getDescricao();
        } else if (codigo.equals(ExigenciaGeoEnum.CODIGO_17.getCodigo())) {
            descricao = ExigenciaGeoEnum.CODIGO_17.getDescricao();
        }

        return descricao;
    }

    /**
     * Unlike the three single-kind checks below, this one tests for null first, so an unset code
     * yields false instead of throwing; codes 9, 10 and 11 yield true.
     */
    public boolean isResponsavelTecnico() {
        if (codigo != null && (codigo.equals(RESP_TECNICO_VIGILANCIA_AMBIENTAL)
                || codigo.equals(RESP_TECNICO_MEIO_AMBIENTE) || codigo.equals(RESP_TECNICO_VIGILANCIA_SANITARIA))) {
            return true;
        }

        return false;
    }

    /**
     * Precondition: codigo is non-null, since equals is invoked on it; true only for 9.
     */
    public boolean isResponsavelTecnicoMeioAmbiente() {
        if (codigo.equals(RESP_TECNICO_MEIO_AMBIENTE)) {
            return true;
        }

        return false;
    }

    /**
     * True only for code 10; same non-null precondition.
     */
    public boolean isResponsavelTecnicoVigilanciaSanitaria() {
        if (codigo.equals(RESP_TECNICO_VIGILANCIA_SANITARIA)) {
            return true;
        }

        return false;
    }

    /**
     * True only for code 11; same non-null precondition.
     */
    public boolean isResponsavelTecnicoVigilanciaAmbiental() {
        if (codigo.equals(RESP_TECNICO_VIGILANCIA_AMBIENTAL)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hash is 31 plus the code's hash, or 31 for a null code; code 9 gives 31 + 9 = 40, which
        // keeps it consistent with equals comparing the code alone.
        result = prime * result + ((codigo == null) ? 0 : codigo.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison means a subclass instance is never equal to an Exigencia, even
        // with the same code.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Exigencia other = (Exigencia) obj;
        // Two null codes count as equal; otherwise the codes are compared with Integer.equals.
        if (codigo == null) {
            if (other.codigo != null) {
                return false;
            }
        } else if (!codigo.equals(other.codigo)) {
            return false;
        }
        return true;
    }

}
