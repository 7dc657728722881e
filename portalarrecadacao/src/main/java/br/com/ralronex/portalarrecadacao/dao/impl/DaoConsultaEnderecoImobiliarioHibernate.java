/*
 * Returns the address of a real-estate registration, found either by its general register number
 * or by its inscrição cadastral. A native SQL query joins the general register to the imobiliário
 * register and left-joins city, street and neighbourhood. Rows with no matching street or
 * neighbourhood still come back, with null descriptions. Results are mapped onto
 * ConsultaEnderecoImobiliario.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.daoSupport.EloDaoSupportHibernate;
import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.integration.dto.ws30.ConsultaEnderecoImobiliario;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaEnderecoImobiliario;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CadastroGeral;

import java.util.List;

import org.hibernate.SQLQuery;
import org.springframework.stereotype.Repository;

@Repository("repositoryConsultaEnderecoImobiliario")
public class DaoConsultaEnderecoImobiliarioHibernate implements RepositoryConsultaEnderecoImobiliario {

	@Override
	public List<ConsultaEnderecoImobiliario> getEnderecos(String inscricao) throws CadastroImobiliarioNaoEncontradoException {
		EloDaoSupportHibernate eloDao = SpringContext.getBean(EloDaoSupportHibernate.class);
		
		// Só entra no SQL como número quando contém apenas dígitos; caso contrário a comparação é sempre falsa
		String cadastroGeral = (inscricao != null && inscricao.matches("\\d+")) ? inscricao : "NULL";
		
		// For inscricao "123", the query holds CG.CADASTROGERAL = 123 OR CI.INSCRICAOCADASTRAL =
		// :inscricao, so either column can match. For "12.3", only the bound inscrição can match.
		// The register type is written in with %d.
		String sql = String.format("SELECT CG.CEP, L.TIPOLOGRADOURO, L.DESCRICAO AS LOGRADOURO, CG.NUMERO, B.DESCRICAO AS BAIRRO, CG.COMPLEMENTO\n"
				+ "FROM TRIBCADASTROGERAL CG\n"
				+ "JOIN TRIBCADASTROIMOBILIARIO CI\n"
				+ " ON CI.CADASTROGERAL = CG.CADASTROGERAL\n"
				+ "AND CI.TIPOCADASTRO = CG.TIPOCADASTRO\n"
				+ "LEFT JOIN CIDADE C\n"
				+ " ON C.CIDADE = CG.CIDADE\n"
				+ "LEFT JOIN LOGRADOURO L\n"
				+ " ON L.CIDADE = CG.CIDADE\n"
				+ "AND L.LOGRADOURO = CG.LOGRADOURO\n"
				+ "LEFT JOIN BAIRRO B\n"
				+ " ON B.BAIRRO = CG.BAIRRO\n"
				+ "AND B.CIDADE = CG.CIDADE\n"
				+ "WHERE CG.TIPOCADASTRO = %d\n"
				+ "  AND (CG.CADASTROGERAL = %s OR CI.INSCRICAOCADASTRAL = :inscricao)", CadastroGeral.TIPOCADASTRO_IMOBILIARIO, cadastroGeral);
		
		SQLQuery sqlQuery = eloDao.createSQLQuery(sql);
		// The inscrição is always bound as a parameter, so the second comparison works for any
		// text, including values with non-digit characters.
		sqlQuery.setString("inscricao", inscricao);
		eloDao.setResultTransformer(sqlQuery, ConsultaEnderecoImobiliario.class);
		
		return sqlQuery.list();
	}
}
