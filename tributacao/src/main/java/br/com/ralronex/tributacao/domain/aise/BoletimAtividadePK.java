/*
 * Embeddable composite key of seven Long parts that JPA can embed as an entity identifier. The
 * parts are atividade, tipoCadastro, cadastroGeral, modelo, modeloGrupo, modeloCampo and
 * modeloResposta. equals and hashCode cover all seven with null-safe checks, so two keys match
 * only when every part is equal or null in both. toString prints the parts in declaration order.
 * The class declares no constructor, so the implicit public no-argument one serves JPA.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class BoletimAtividadePK implements Serializable
{

    private static final long serialVersionUID = 965377683910292385L;

    /**
     * Adding or removing a part here means updating hashCode, equals and toString too, or keys
     * that differ only in that part would compare equal.
     */
    private Long atividade;
    private Long tipoCadastro;
    private Long cadastroGeral;
    private Long modelo;
    private Long modeloGrupo;
    private Long modeloCampo;
    private Long modeloResposta;

    public Long getAtividade()
    {
        return this.atividade;
    }

    public void setAtividade(final Long atividade)
    {
        this.atividade = atividade;
    }

    public Long getTipoCadastro()
    {
        return this.tipoCadastro;
    }

    public void setTipoCadastro(final Long tipoCadastro)
    {
        this.tipoCadastro = tipoCadastro;
    }

    public Long getCadastroGeral()
    {
        return this.cadastroGeral;
    }

    public void setCadastroGeral(final Long cadastroGeral)
    {
        this.cadastroGeral = cadastroGeral;
    }

    public Long getModelo()
    {
        return this.modelo;
    }

    public void setModelo(final Long modelo)
    {
        this.modelo = modelo;
    }

    public Long getModeloGrupo()
    {
        return this.modeloGrupo;
    }

    public void setModeloGrupo(final Long modeloGrupo)
    {
        this.modeloGrupo = modeloGrupo;
    }

    public Long getModeloCampo()
    {
        return this.modeloCampo;
    }

    public void setModeloCampo(final Long modeloCampo)
    {
        this.modeloCampo = modeloCampo;
    }

    public Long getModeloResposta()
    {
        return this.modeloResposta;
    }

    public void setModeloResposta(final Long modeloResposta)
    {
        this.modeloResposta = modeloResposta;
    }

    @Override
    public int hashCode()
    {
        // Parts are folded in alphabetical order (atividade, cadastroGeral, modelo, modeloCampo,
        // modeloGrupo, modeloResposta, tipoCadastro), not in declaration order; the order changes
        // the value but not whether equal keys hash alike. A null part adds 0.
        final int prime = 31;
        int result = 1;
        // Long.hashCode is the int formed from value XOR (value >>> 32), so a small non-negative
        // id hashes to itself; with only atividade = 5 set, this step gives 31 + 5 = 36. The next
        // six multiplications by 31 then overflow int and wrap silently, which is acceptable for a
        // hash.
        result = prime * result + ((this.atividade == null) ? 0 : this.atividade.hashCode());
        result = prime * result + ((this.cadastroGeral == null) ? 0 : this.cadastroGeral.hashCode());
        result = prime * result + ((this.modelo == null) ? 0 : this.modelo.hashCode());
        result = prime * result + ((this.modeloCampo == null) ? 0 : this.modeloCampo.hashCode());
        result = prime * result + ((this.modeloGrupo == null) ? 0 : this.modeloGrupo.hashCode());
        result = prime * result + ((this.modeloResposta == null) ? 0 : this.modeloResposta.hashCode());
        result = prime * result + ((this.tipoCadastro == null) ? 0 : this.tipoCadastro.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        // Requires the exact same class, so a subclass instance never equals this key.
        if (getClass() != obj.getClass()) return false;
        BoletimAtividadePK other = (BoletimAtividadePK) obj;
        // Null in both objects counts as a match; null in only one object ends the check with
        // false.
        if (this.atividade == null)
        {
            if (other.atividade != null) return false;
        }
        else if (!this.atividade.equals(other.atividade)) return false;
        if (this.cadastroGeral == null)
        {
            if (other.cadastroGeral != null) return false;
        }
        else if (!this.cadastroGeral.equals(other.cadastroGeral)) return false;
        if (this.modelo == null)
        {
            if (other.modelo != null) return false;
        }
        else if (!this.modelo.equals(other.modelo)) return false;
        if (this.modeloCampo == null)
        {
            if (other.modeloCampo != null) return false;
        }
        else if (!this.modeloCampo.equals(other.modeloCampo)) return false;
        if (this.modeloGrupo == null)
        {
            if (other.modeloGrupo != null) return false;
        }
        else if (!this.modeloGrupo.equals(other.modeloGrupo)) return false;
        if (this.modeloResposta == null)
        {
            if (other.modeloResposta != null) return false;
        }
        else if (!this.modeloResposta.equals(other.modeloResposta)) return false;
        if (this.tipoCadastro == null)
        {
            if (other.tipoCadastro != null) return false;
        }
        else if (!this.tipoCadastro.equals(other.tipoCadastro)) return false;
        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("BoletimAtividadePK [atividade=");
        builder.append(this.atividade);
        builder.append(", tipoCadastro=");
        builder.append(this.tipoCadastro);
        builder.append(", cadastroGeral=");
        builder.append(this.cadastroGeral);
        builder.append(", modelo=");
        builder.append(this.modelo);
        builder.append(", modeloGrupo=");
        builder.append(this.modeloGrupo);
        builder.append(", modeloCampo=");
        builder.append(this.modeloCampo);
        builder.append(", modeloResposta=");
        builder.append(this.modeloResposta);
        builder.append("]");
        return builder.toString();
    }

}
