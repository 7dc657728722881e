/*
 * Builds a PessoaUnico from a PessoaVo by copying identity fields, converting dates, and attaching
 * an RG and the contact. The RG object is always created, even when all of its source fields are
 * null. Dates and contacts are set only when the source has them.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.vo.PessoaVo;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.domain.RgUnico;
import br.com.ralronex.unico.rest.domain.TipoPessoaUnico;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import org.joda.time.LocalDate;

public class PessoaVoToPessoaUnicoFunction implements Function<PessoaVo, PessoaUnico> {

    /**
     * One contact converter instance is kept per function object and reused across apply calls.
     */
    private ContatosPessoasVoToPessoasContatosUnicoFunction contatoFunction = new ContatosPessoasVoToPessoasContatosUnicoFunction();

    @Override
    public PessoaUnico apply(final PessoaVo input) {
        PessoaUnico pessoaUnico = new PessoaUnico();
        // An id of 0 is treated like no id, so codigoAise stays unset for both null and 0.
        if (input.getId() != null && input.getId() != 0) {
            pessoaUnico.setCodigoAise(input.getId());
        }
        // Conversion of the person-type text is left entirely to TipoPessoaUnico.fromString.
        pessoaUnico.setTipoPessoa(TipoPessoaUnico.fromString(input.getTipoPessoa()));
        pessoaUnico.setNome(input.getNome());
        pessoaUnico.setNomeFantasia(input.getNomeFantasia());
        pessoaUnico.setCnpjCpf(input.getCnpjCpf());

        // Attached unconditionally, so downstream code always sees a non-null RG whose number may
        // be null. With an empty number, PessoaUnicoToListPatchFunction emits a REMOVE for /rg.
        RgUnico rg = new RgUnico();

        if (input.getDataEmissao() != null) {
            // The source date goes through a java.util.Date, and LocalDate.fromDateFields keeps
            // only its year, month and day.
            rg.setDataEmissao(LocalDate.fromDateFields(input.getDataEmissao().toDate()));
        }

        rg.setOrgaoEmissor(input.getOrgaoEmissor());
        rg.setNumero(input.getRg());
        pessoaUnico.setRg(rg);

        pessoaUnico.setInscricaoEstadual(input.getInscricaoEstadual());

        if (input.getDataNascimento() != null) {
            pessoaUnico.setDataNascimento(LocalDate.fromDateFields(input.getDataNascimento().toDate()));
        }

        if (input.getDataAberturaCnpj() != null) {
            pessoaUnico.setDataAberturaCnpj(LocalDate.fromDateFields(input.getDataAberturaCnpj().toDate()));
        }

        if (input.getContatoPessoaVo() != null) {
            // The single contact from the value object is wrapped in a one-element list before
            // conversion. When it is null, contatos is left unset.
            pessoaUnico.setContatos(contatoFunction.apply(Lists.newArrayList(input.getContatoPessoaVo())));
        }

        return pessoaUnico;
    }
}
