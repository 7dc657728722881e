/*
 * Picks a single person record for a CPF or CNPJ when the lookup returns several. For each
 * candidate, the count of mobiliary and imobiliary registrations is fetched. The candidate with
 * the most registrations wins, and ties go to the lowest id. A single match is returned directly,
 * and no match yields null.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.PessoaQtdeCadastroHelper;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaCadastroPessoaDuplicado;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("srvVerificaCadastroPessoaDuplicado")
public class SrvVerificaCadastroPessoaDuplicadoImpl extends EloLogger implements SrvVerificaCadastroPessoaDuplicado {

    @Resource
    private RepositoryPessoa repositoryPessoa;

    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    @Override
    public PessoaEntity verificaCadastroPessoaDuplicado(String cnpjCpf) throws CadastroMobiliarioException {
        // Candidates are loaded by the given document, with null passed as the name argument.
        List<PessoaEntity> lista = repositoryPessoa.carregaListaPessoaPorCpfCnpjNome(cnpjCpf, null);
        List<PessoaQtdeCadastroHelper> listaPessoaQtdeCad = new ArrayList<>();
        if(lista != null && !lista.isEmpty()){
            if(lista.size() > 1){
                PessoaEntity pessoa = null;
                for(PessoaEntity pessoaEntity : lista){
                    PessoaQtdeCadastroHelper pessoaQtde = new PessoaQtdeCadastroHelper();
                    // One count query runs per candidate, so the cost grows with the number of
                    // duplicates.
                    pessoaQtde.setQtdeCadastro(repositoryCadastroGeral.getQtdeCadMobiliarioImobiliarioByPessoa(pessoaEntity));
                    pessoaQtde.setPessoa(pessoaEntity);
                    listaPessoaQtdeCad.add(pessoaQtde);
                }
                Long qtdeCadastro = 0L;
                // Example: A (id 9, 3 registrations), B (id 4, 3), C (id 2, 1). A is taken first,
                // B replaces it on the tie because its id is lower, and C is ignored for its lower
                // count, so B is returned.
                for(PessoaQtdeCadastroHelper pessoaQtdeCadastroHelper : listaPessoaQtdeCad){
                    // The first entry is taken unconditionally. Later ones replace it only with a
                    // higher count or, on equal counts, a lower id.
                    if(pessoa == null){
                        qtdeCadastro = pessoaQtdeCadastroHelper.getQtdeCadastro();
                        pessoa = pessoaQtdeCadastroHelper.getPessoa();
                    }
                    else if(pessoaQtdeCadastroHelper.getQtdeCadastro() > qtdeCadastro){
                        qtdeCadastro = pessoaQtdeCadastroHelper.getQtdeCadastro();
                        pessoa = pessoaQtdeCadastroHelper.getPessoa();
                    }
                    else if(pessoaQtdeCadastroHelper.getQtdeCadastro().equals(qtdeCadastro)){
                        if(pessoaQtdeCadastroHelper.getPessoa().getId() < pessoa.getId()){
                            pessoa = pessoaQtdeCadastroHelper.getPessoa();
                        }
                    }
                }
                return pessoa;
            }
            else{
                // Exactly one element exists in this branch, so get cannot fail here.
                return  lista.stream().findFirst().get();
            }
        }
        // Reached when the lookup returns null or an empty list.
        return null;
    }

}
