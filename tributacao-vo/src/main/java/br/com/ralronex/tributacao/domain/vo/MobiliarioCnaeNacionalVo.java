/*
 * Pairs a CadastroGeralVoPK with a CNAENacionalVo and answers three questions about them: whether
 * the CNAE is present, whether it is marked principal, and whether the PK carries a nonzero id.
 * equals and hashCode cover both references, so two instances match only when both parts match by
 * their own equals.
 */
package br.com.ralronex.tributacao.domain.vo;

public class MobiliarioCnaeNacionalVo {

    /**
     * Marker that isPrincipal compares with CNAENacionalVo.getPrincipal().
     */
    public static final String principal = "S";

    private CadastroGeralVoPK cadastroGeralVoPK;
    private CNAENacionalVo cnaeNacionalVo;

    public MobiliarioCnaeNacionalVo() {
    }

    public MobiliarioCnaeNacionalVo(CadastroGeralVoPK cadastroGeralVoPK, CNAENacionalVo cnaeNacionalVo) {
        super();
        this.cadastroGeralVoPK = cadastroGeralVoPK;
        this.cnaeNacionalVo = cnaeNacionalVo;
    }

    public CadastroGeralVoPK getCadastroGeralVoPK() {
        return cadastroGeralVoPK;
    }

    public void setCadastroGeralVoPK(CadastroGeralVoPK cadastroGeralVoPK) {
        this.cadastroGeralVoPK = cadastroGeralVoPK;
    }

    public CNAENacionalVo getCnaeNacionalVo() {
        return cnaeNacionalVo;
    }

    public Boolean notExistCnaeNacional(){
        return getCnaeNacionalVo() == null;
    }

    public Boolean existCnaeNacional(){
        return getCnaeNacionalVo() != null;
    }

    /**
     * Returns false when no CNAE is set, without calling getPrincipal. Otherwise it is true only
     * for exactly "S", so "N" or a null principal gives false.
     */
    public Boolean isPrincipal(){
        Boolean isPrincipal = false;
        if(existCnaeNacional()){
            isPrincipal = MobiliarioCnaeNacionalVo.principal.equals(getCnaeNacionalVo().getPrincipal());
        }
        return isPrincipal;
    }

    public void setCnaeNacionalVo(CNAENacionalVo cnaeNacionalVo) {
        this.cnaeNacionalVo = cnaeNacionalVo;
    }

    /**
     * Standard 31-multiplier combination with null counted as 0, consistent with equals so that
     * equal instances hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((cadastroGeralVoPK == null) ? 0 : cadastroGeralVoPK.hashCode());
        result = prime * result + ((cnaeNacionalVo == null) ? 0 : cnaeNacionalVo.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison: a subclass instance never equals a MobiliarioCnaeNacionalVo.
        if (getClass() != obj.getClass())
            return false;
        MobiliarioCnaeNacionalVo other = (MobiliarioCnaeNacionalVo) obj;
        if (cadastroGeralVoPK == null) {
            if (other.cadastroGeralVoPK != null)
                return false;
        } else if (!cadastroGeralVoPK.equals(other.cadastroGeralVoPK))
            return false;
        if (cnaeNacionalVo == null) {
            if (other.cnaeNacionalVo != null)
                return false;
        } else if (!cnaeNacionalVo.equals(other.cnaeNacionalVo))
            return false;
        return true;
    }

    /**
     * Returns true for a null PK, a null id or the id 0 (no id); any nonzero id returns false; for
     * example, id 15 gives false.
     */
    public Boolean notExistCadastroGeralVoPK(){
        Boolean pkIsNull = this.cadastroGeralVoPK == null;
        // The || short-circuits, so getId() is never called on a null PK.
        Boolean idIsNull = pkIsNull || this.cadastroGeralVoPK.getId() == null;
        Boolean notExist = true;
        if(!pkIsNull && !idIsNull) {
            // Long.equals compares values, so any Long holding 0 from getId() counts as no id.
            notExist = new Long(0).equals(this.cadastroGeralVoPK.getId());
        }
        return notExist;
    }
}
