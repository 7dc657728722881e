package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaViabilidadeRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaRespostaDTO;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Mensagem;
import br.com.ralronex.portalarrecadacao.service.impl.SrvRespostaConsultaPreviaRedeSimImpl;
import br.com.ralronex.util.json.EloJsonUtils;

import com.google.gson.Gson;

import javax.annotation.Resource;

import org.json.JSONObject;
import org.springframework.context.annotation.Scope;
import org.springframework.messaging.Message;
import org.springframework.messaging.support.MessageBuilder;

/**
 * Puts a prior consultation's viability answer (the message's controle and
 * dados_resposta_consulta_previa, as SrvRespostaConsultaPreviaRedeSimImpl sends them) to RedeSim,
 * which validates it. The message handed back carries RedeSim's reply, with its id, under the
 * headers of the one received; in test mode (MODO_TESTE_ENVIOS) nothing is sent and the message
 * stays as it was. A refusal comes as the exceptions of SrvRespostaConsultaPreviaRedeSimImpl.post.
 */
@Scope("prototype")
@EloCommand("commandConsultaViabilidadeRedeSim")
public class CommandConsultaViabilidadeRedeSimImpl implements CommandConsultaViabilidadeRedeSim {

	private static final String DADOS_RESPOSTA = "dados_resposta_consulta_previa";

	private Message<Mensagem> message;

	@Resource
	private SrvRespostaConsultaPreviaRedeSimImpl srvRespostaConsultaPreviaRedeSim;

	@Override
	public void execute() throws BaseException {
		JSONObject body = EloJsonUtils.getJson(new Gson().toJson(message.getPayload()));
		JSONObject dados = body.has(DADOS_RESPOSTA) ? body.getJSONObject(DADOS_RESPOSTA) : new JSONObject();
		String uri = srvRespostaConsultaPreviaRedeSim.getParametroAlvara(ParametroAlvaraEnum.URL_RESPOSTA_CONSULTA_PREVIA_REDESIM).getValor();

		ConsultaPreviaRespostaDTO resposta = srvRespostaConsultaPreviaRedeSim.post(dados.optString("co_protocolo_redesim"), body, uri,
				dados.optInt("co_situacao_consulta") == SrvRespostaConsultaPreviaRedeSimImpl.CO_SITUACAO_INDEFERIDA);

		if (resposta != null) {
			message = MessageBuilder.withPayload(new Mensagem(resposta.getControle(), resposta.getDados_resposta_consulta_previa()))
					.copyHeaders(message.getHeaders()).build();
		}
	}

	@Override
	public void setMessage(Message<Mensagem> message) {
		this.message = message;
	}

	@Override
	public Message<Mensagem> getMessage() {
		return message;
	}

}
