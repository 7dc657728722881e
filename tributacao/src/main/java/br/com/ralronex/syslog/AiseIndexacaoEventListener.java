package br.com.ralronex.syslog;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.service.SrvIndexacaoCadastroPortal;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.StatelessSession;
import org.hibernate.event.EventSource;
import org.hibernate.event.PostInsertEvent;
import org.hibernate.event.PostUpdateEvent;

public class AiseIndexacaoEventListener extends EloLogger implements IndexacaoEventListener {

	private static final long serialVersionUID = 1L;
	private static String PARAMETRO_GERAL_URL_TRIBUTOS_API_GENERICA = "URL_TRIBUTOS_API_GENERICA";

	@Resource
	private SrvIndexacaoCadastroPortal srvIndexacaoCadastroPortal;

	@Override
	public void onPostInsert(PostInsertEvent event) {
		indexarCadastroGeral(event.getEntity(), event.getSession());
	}

	@Override
	public void onPostUpdate(PostUpdateEvent event) {
		indexarCadastroGeral(event.getEntity(), event.getSession());
	}

	/**
	 * Only CadastroGeralAiseEntity triggers indexing. Nothing happens when the urlTributosApi bean
	 * value is empty.
	 */
	private void indexarCadastroGeral(Object entity, EventSource session) {
		if (entity instanceof CadastroGeralAiseEntity) {

			String urlTributosApi = SpringContext.getBean("urlTributosApi", String.class);

			if (EloStringUtils.isEmpty(urlTributosApi))
				return;

			CadastroGeralAiseEntity cadastroGeralAise = (CadastroGeralAiseEntity) entity;
			
			// Reads the row again, on this session's connection, so getIdKey reflects the stored state
			// (refreshing the entity itself inside the flush would leave its collections unprocessed), once
			// the flush's batched statements (a new row's insert) have reached it.
			// If the key is still null, indexing is skipped.
			session.getBatcher().executeBatch();
			StatelessSession leitura = session.getFactory().openStatelessSession(session.connection());
			try {
				cadastroGeralAise = (CadastroGeralAiseEntity) leitura.get(CadastroGeralAiseEntity.class, cadastroGeralAise.getId());
			} finally {
				leitura.close();
			}

			if (Objects.isNull(cadastroGeralAise.getIdKey()))
				return;

			srvIndexacaoCadastroPortal.indexarCadastroTributosApi(cadastroGeralAise.getIdKey(), urlTributosApi);
		}
	}

}
