package com.zenrizo.clean.data.base

interface ToDomainWithParams<T, P> {
    fun toDomain(parameter: P): T
}
