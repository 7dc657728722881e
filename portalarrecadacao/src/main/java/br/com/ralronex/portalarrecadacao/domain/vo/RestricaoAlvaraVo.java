/*
 * Serializable holder for restriction details, an observation, a list of
 * CadastroRestricaoAlvaraEntity and the related SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class RestricaoAlvaraVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Boolean possuiRestricao;
    private String descricaoRestricao;
    private Boolean renderBtAvancar;
    private String observacao;
    private List<CadastroRestricaoAlvaraEntity> listaRestricaoAlvaraAtual;
    private SolicitacaoAlvaraEntity solicitacaoAlvara;

}
