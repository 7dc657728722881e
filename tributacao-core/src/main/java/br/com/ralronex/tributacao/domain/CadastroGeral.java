/*
 * Generic contract for cadastro entities typed by their own key and their own type, exposing the
 * key, imobiliario and mobiliario checks, access to the entity itself and conversion to
 * CadastroGeralVo.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVo;

import java.io.Serializable;

public interface CadastroGeral<PK extends CadastroGeralPK<? extends Serializable>, T extends CadastroGeral<PK, T>>
        extends EntityDef {

    Long TIPOCADASTRO_IMOBILIARIO = CadastroGeralPK.IMOBILIARIO;
    Long TIPOCADASTRO_MOBILIARIO = CadastroGeralPK.MOBILIARIO;
    Long TIPOCADASTRO_CEMITERIO = CadastroGeralPK.CEMITERIO;
    /**
     * Unlike the other three, this type code has no counterpart in CadastroGeralPK.
     */
    Long TIPOCADASTRO_AVULSO = 9L;

    PK getId();

    void setId(PK id);

    boolean isImobiliario();

    boolean isMobiliario();

    public T getCadastroGeral();

	CadastroGeralVo toCadastroGeralVo();

}
