/*
 * Command contract that takes a ConsultaPreviaDTO through a setter named setArquivoConsultaRedeSim
 * and returns a List of AnexoConsultaPreviaRedeSimVo.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoConsultaPreviaRedeSimVo;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;

import java.util.List;

public interface CommandMontarAnexoConsultaVo extends Command{
	public List<AnexoConsultaPreviaRedeSimVo> getAnexoConsultaPreviaRedeSimVo();
	public void setArquivoConsultaRedeSim(ConsultaPreviaDTO consultaPreviaDTO);
}
