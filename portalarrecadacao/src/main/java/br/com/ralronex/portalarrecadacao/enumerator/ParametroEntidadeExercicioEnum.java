/*
 * Three plain parameter keys with no fields, identified only by constant name.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum  ParametroEntidadeExercicioEnum {
    GUIARECOLHIMENTOLAUDO,
    RECEITALAUDO,
    VALORLAUDO
}
