package br.com.ralronex.tributacao.domain.aise;

public class EixoEntity {
}
