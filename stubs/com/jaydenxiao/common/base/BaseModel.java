// Stand-in for the common library's base model of its MVP contracts (a marker).
package com.jaydenxiao.common.base;

public interface BaseModel {
}
