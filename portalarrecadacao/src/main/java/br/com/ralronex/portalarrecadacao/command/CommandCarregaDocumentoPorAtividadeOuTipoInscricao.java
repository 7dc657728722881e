/*
 * Declares a command that takes a SolicitacaoAlvaraEntity and a TipoConfiguracaoAtividadeDocEnum
 * through two separate setters and hands back DocumentoAtividadeTipoInscricaoVo items as a list
 * from getDocumentos.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;

import java.util.List;

public interface CommandCarregaDocumentoPorAtividadeOuTipoInscricao extends Command{

	void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

	void setTipoDocumento(TipoConfiguracaoAtividadeDocEnum tipoDocumento);

	List<DocumentoAtividadeTipoInscricaoVo> getDocumentos();
}
